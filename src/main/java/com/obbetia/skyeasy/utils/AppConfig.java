/*
 * Builds the parameters for a signed request from the stored uid and AK preferences, plus a fixed
 * appkey and the current time in milliseconds.
 */
package com.obbetia.skyeasy.utils;

import com.obbetia.skyeasy.WEApplication;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public static Map<String, String> getSignMap(){
        String uid=WEApplication.getPrefs().getString("uid",null);
        String AK=WEApplication.getPrefs().getString("AK",null);
        Map<String ,String>signmap=new HashMap<>();
        // Both preferences must be present; if either is missing the method returns null rather
        // than a partial map, so callers must check for null.
        if (uid!=null&&AK!=null){
            final long time =System.currentTimeMillis();
            signmap.put("appkey","1234567890");
            signmap.put("time",time+"");
            signmap.put("uid",uid);
            signmap.put("ak",AK);
        }else {
            signmap=null;
        }
        return signmap;
    }

}
