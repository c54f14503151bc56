/*
 * Subclasses FileProvider unchanged and derives its authority as the app package name plus
 * ".provider".
 */
package com.wellebex.garsario.imagepicker.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {


    public static String getProviderAuthority(Context context){

        return context.getPackageName()+".provider";
    }
}
