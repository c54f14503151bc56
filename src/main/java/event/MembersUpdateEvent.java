/*
 * Event whose member list and add flag are final fields, set once in the constructor.
 */
package event;

import com.wellebex.avchat.entity.GroupDoc;

import java.util.List;

/**
 * EventBus 事件：群组音视频的成员列表已更新
 */
public class MembersUpdateEvent {
    public final List<GroupDoc> members;
    public final boolean add;

    public MembersUpdateEvent(List<GroupDoc> members, boolean add) {
        this.members = members;
        this.add = add;
    }
}
