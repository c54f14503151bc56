package faceverify.callback;

import facecallback.FaceVerifyListener;

/**
 * 模式访问者
 */

public interface ModelVisitor {

    <T extends FaceVerifyListener> void visit(T event);
}
