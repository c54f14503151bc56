package model;

/**
 * A user the video server reports online.
 */
public class OnlineUser {
    private String userId;
}
