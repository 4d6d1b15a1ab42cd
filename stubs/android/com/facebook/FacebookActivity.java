// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook;

import androidx.fragment.app.FragmentActivity;

public class FacebookActivity extends FragmentActivity {
}
