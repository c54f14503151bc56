package com.wellebex.user.listener;

/**
 * Receiver of the photo choice made in UserSelPhotoDialog.
 */
public interface IUserPhotoListener {
}
