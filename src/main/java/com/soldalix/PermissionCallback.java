/*
 * Reports a permission's grant or denial by permission name.
 */
package com.soldalix;

interface PermissionCallback{
    void onPermissionGranted(String name);
    void onPermissionDenied(String name);
}
