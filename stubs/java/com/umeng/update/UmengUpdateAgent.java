// Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service, so no check is
// made and no update is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }
}
