/*
 * Turns each route segment of a group into a navigation task, in segment order, through one lazily
 * created shared factory. Each recognized routeId picks a task class. The task then receives the
 * segment, its level as routeState, its selected flag as autoStart and the state's route data as
 * callback.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.TripMode;
import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteSegment2;
import java.util.ArrayList;
import java.util.List;

public class NaviTaskFactory extends TaskFactory {
    private static NaviTaskFactory instance = null;
    public static NaviTaskFactory getInstance() {
        if (instance == null) {
            instance = new NaviTaskFactory();
        }
        return instance;
    }
    @Override
    public List<NaviTask> buildTasks(RouteGroup routes, MapState state) {
        List<NaviTask> tasks = new ArrayList<NaviTask>();
        for (int i = 0; i < routes.getRoutes().size(); i++) {
            RouteSegment2 route = routes.getRoutes().get(i);
            NaviTask task = null;
            if (route.routeId == 0) {//drive
                task = new DriveNavi();
                // The enum constant is looked up by ordinal, so this relies on TripMode's
                // declaration order; indoor (3) and AB (6) segments leave state.tripMode
                // unchanged.
                state.tripMode = TripMode.values()[route.routeId];
            } else if (route.routeId == 1) {//bus
                task = new BusNavi();
                state.tripMode = TripMode.values()[route.routeId];
            } else if (route.routeId == 2) {//walk
                task = new WalkNavi();
                state.tripMode = TripMode.values()[route.routeId];
            } else if (route.routeId == 3) {//indoor
                task = new IndoorNavi();
            } else if (route.routeId == 4) {//taxi
                task = new TaxiNavi();
                state.tripMode = TripMode.values()[route.routeId];
            } else if (route.routeId == 5) {
                task = new SubwayNavi();
                state.tripMode = TripMode.values()[route.routeId];
            } else if (route.routeId == 6) {
                task = new ABNavi();
            } else {
                // Segments with any other routeId produce no task and are skipped.
                continue;
            }
            task.autoStart = route.selected;
            task.route = route;
            task.routeState = route.level;
            task.setCallback(state.getRouteData());
            tasks.add(task);
        }
        return tasks;
    }
}
