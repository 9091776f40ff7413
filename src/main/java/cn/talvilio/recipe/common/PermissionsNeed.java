/*
 * Lists the storage read and write permissions the app requests together as one array.
 */
package cn.talvilio.recipe.common;

import android.Manifest;

/**
 *  需要的权限
 */
public class PermissionsNeed {

    public static final String[] permissions=new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
}
