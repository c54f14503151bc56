/*
 * Moves a view by a decaying velocity. Each update passes velocity times time/1000 per axis to the
 * listener, so velocity 1000 and time 16 give a move of 16. It then multiplies both velocities by
 * factor, which is 0.95 unless set.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

public class FlingAnimation implements Animation {

    private float velocityX;
    private float velocityY;

    private float factor = 0.95f;
    private float threshold = 10.0f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long time) {
        float factor = time / 1000.0f;

        float moveX = velocityX * factor;
        float moveY = velocityY * factor;

        velocityX *= this.factor;
        velocityY *= this.factor;

        boolean next = true;
        // Both axes must stay above threshold, so a zero velocityY ends the fling on the first
        // update; from 100 with factor 0.95, the 45th update returns false.
        if (Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold) {
            next = true;
        } else {
            next = false;
        }

        if (listener != null) {
            listener.onMove(moveX, moveY);

            if (!next) {
                listener.onComplete();
            }
        }

        return next;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
    
}
