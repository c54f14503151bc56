/*
 * Builds take-there tasks from a route group through a lazily created shared instance. It keeps
 * only indoor segments and wires each with the segment, its level and the state's route data.
 */
package com.evvavio.navigation;

import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteSegment2;
import java.util.ArrayList;
import java.util.List;

public class TakeThereTaskFactory extends TaskFactory {
    private static TakeThereTaskFactory instance = null;
    public static TakeThereTaskFactory getInstance() {
        if (instance == null) {
            instance = new TakeThereTaskFactory();
        }
        return instance;
    }
    @Override
    public List<NaviTask> buildTasks(RouteGroup routes, MapState state) {
        List<NaviTask> tasks = new ArrayList<NaviTask>();
        for (int i = 0; i < routes.getRoutes().size(); i++) {
            RouteSegment2 route = routes.getRoutes().get(i);
            NaviTask task = null;
            // Trace: routeId 0, 1, 2, 4 and 5 leave task null and fall through to the null check;
            // 3 creates TakeToThere; any other value continues at once.
            if (route.routeId != 0 && route.routeId != 1 && route.routeId != 2) {//not drive bus walk
                if (route.routeId == 3) {//indoor
                    task = new TakeToThere();
                } else if (route.routeId != 4 && route.routeId != 5) {//not taxi subway
                    continue;
                }
            }
            // only indoor segments get a take-there task
            if (task == null) {
                continue;
            }
            task.route = route;
            // routeState takes the segment level.
            task.routeState = route.level;
            task.setCallback(state.getRouteData());
            tasks.add(task);
        }
        return tasks;
    }
}
