/*
 * Unchecked exception whose message reports permissions missing from the manifest, prefixed by the
 * given text when it is not null.
 */
package com.evvavio.permission;

final class MissingPermissionException extends RuntimeException {
    MissingPermissionException(String message) {
        super(message == null ? "No permissions are registered in the manifest file" : new StringBuilder(message).append(": Permissions are not registered in the manifest file").toString());
    }
}
