/*
 * Declares an activity screen class with no behaviour of its own.
 */
package com.app.ezbottleservice;

import android.support.v7.app.AppCompatActivity;

public class ReservationFeePaymentActivity extends AppCompatActivity {
}
