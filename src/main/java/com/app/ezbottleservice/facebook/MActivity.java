package com.app.ezbottleservice.facebook;

import com.app.ezbottleservice.fragment.rewards.DoneActivity;

/**
 * The Facebook share screen that SocialShare starts with the text, subject and picture to share:
 * DoneActivity, which signs in to Facebook and posts to the user's feed.
 */
public class MActivity extends DoneActivity {
}
