package com.app.ezbottleservice.fragment.rewards;

/**
 * The Facebook share screen that TextShareobFB starts for a text post: DoneActivity, which signs in
 * to Facebook and posts the text written on it to the user's feed.
 */
public class TextMActivity extends DoneActivity {
}
