/*
 * Builds simulation tasks from a route group, one per segment whose routeId is 0 to 6, through a
 * lazily created shared instance. Unlike the navigation factory, it never sets autoStart or
 * changes the map state's trip mode.
 */
package com.evvavio.navigation;

import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteSegment2;
import java.util.ArrayList;
import java.util.List;

public class SimulateTaskFactory extends TaskFactory{

	private static SimulateTaskFactory instance = null;

	public static SimulateTaskFactory getInstance() {
		if (instance == null) {
			instance = new SimulateTaskFactory();
		}
		return instance;
	}

	@Override
	public List<NaviTask> buildTasks(RouteGroup routes, MapState state) {
        List<NaviTask> tasks = new ArrayList<NaviTask>();
        // The segment list is fetched once and reused for the whole loop.
        List<RouteSegment2> segments = routes.getRoutes();
        for (int i = 0; i < segments.size(); i++) {
            RouteSegment2 route = segments.get(i);
            NaviTask task = null;
            if (route.routeId == 0) {//drive
                task = new DriveSimulate();
            } else if (route.routeId == 1) {//bus
                task = new BusSimulate();
            } else if (route.routeId == 2) {//walk
                task = new WalkSimulate();
            } else if (route.routeId == 3) {//indoor
            	task = new IndoorSimulate();
            } else if (route.routeId == 4) {//taxi
            	task =new TaxiSimulate();
            } else if (route.routeId == 5) {//subway
            	task = new SubwaySimulate();
            } else if (route.routeId == 6) {
                task = new ABSimulate();
            } else {
                // Unknown routeIds are skipped, so the result can be shorter than the segment
                // list, or empty.
                continue;
            }
            task.route = route;
            // The task's routeState comes from the segment level, replacing the default 3.
            task.routeState = route.level;
            task.setCallback(state.getRouteData());
            tasks.add(task);
        }
        return tasks;
	}
}
