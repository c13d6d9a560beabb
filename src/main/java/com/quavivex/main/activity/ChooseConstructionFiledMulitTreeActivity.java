package com.quavivex.main.activity;

import android.app.Activity;

/**
 * Stand-in so the valuation screens compile: the work issue writes the real picker in this file.
 */
public class ChooseConstructionFiledMulitTreeActivity extends Activity {
}
