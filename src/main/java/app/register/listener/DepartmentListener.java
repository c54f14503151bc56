/*
 * Callback that receives a loaded DeptmentRes department.
 */
package app.register.listener;

import com.wellebex.systemset.netbiz.response.department.DeptmentRes;

public interface DepartmentListener {
    void onDepartmentLoaded(DeptmentRes department);
}
