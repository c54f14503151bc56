/*
 * Base for verifiers that accept a listener in visit but never start a check or call it back.
 */
package com.wellebex.faceverify.controller.impl;

import facecallback.FaceVerifyListener;
import faceverify.callback.ModelVisitor;

/**
 * 无动作
 */
public abstract class NoOpFaceVerifyController implements ModelVisitor {

    @Override
    public void visit(FaceVerifyListener listener) {
        //ignore
    }
}
