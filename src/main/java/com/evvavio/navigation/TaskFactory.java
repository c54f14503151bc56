/*
 * Base factory whose two build methods return null; subclasses override buildTasks to turn routes
 * into navigation tasks.
 */
package com.evvavio.navigation;

import com.evvavio.mapstate.MapState;
import com.evvavio.navi.RouteInfo;
import com.evvavio.overlay.RouteGroup;
import java.util.List;

public class TaskFactory {
    public List<NaviTask> buildTasks(RouteGroup routes, MapState state) {
    	return null;
    }

	public List<NaviTask> buildTasksFromSteps(List<RouteInfo> steps, MapState state) {
    	return null;
    }
}
