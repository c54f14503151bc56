package listener;

/** Told which department the user picked. */
public interface DeptSelectListener {
    void select(long deptId);
}
