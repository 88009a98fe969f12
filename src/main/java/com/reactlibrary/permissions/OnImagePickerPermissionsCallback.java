/*
 * Declares one hook through which an implementer is handed a PermissionListener.
 */
package com.reactlibrary.permissions;

import com.facebook.react.modules.core.PermissionListener;

public interface OnImagePickerPermissionsCallback {
    void setPermissionListener(PermissionListener listener);
}
