// Stand-in for the sign-in screen of the Huawei SDK module: sign-in is not part of this project,
// so this is a plain Activity that opens and shows nothing.
package com.ym.sdk.hwad;

import android.app.Activity;

public class LoginActivity extends Activity {
}
