package faceverify.callback;

import event.Event2;

/**
 * 模式访问者
 */

public interface ModelVisitor {

    <T extends Event2> void visit(T event);
}
