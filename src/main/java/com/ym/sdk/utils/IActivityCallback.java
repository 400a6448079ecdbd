package com.ym.sdk.utils;

import android.content.Intent;

/**
 * The activity's life-cycle calls, handed on by YMSDK to the payer that registered it.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onRestart();

    void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults);
}
