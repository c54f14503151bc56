/*
 * Stand-in of the hospital's server (see HospitalServer): the endpoints of part `maps`, with its data in data/maps.json;
 * and the indoor navigation's: a building's map config (navi/building, the io_navi.json that the map's download keeps)
 * and the place search and route services it names (searchUrl, routeService), answered in the bare forms that
 * PoiSearcher and RouteParser read.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MapsEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "maps";
    }

    @Override
    public void register(HospitalServer server) {
        // the caller's parked car (table carPositions: access_token, lon, lat, floorId); none without one
        server.on("20002/003", c -> {
            JsonObject u = c.userOrNull();
            return u == null ? null : server.store.first("carPositions", "access_token", u.get("access_token").getAsString());
        });
        // a campus' hot areas, each naming its picture at this server's address; an area's picture (its letters on a plain
        // shape); the clinics of a campus whose name holds the text asked
        server.on("20002/010", c -> {
            JsonArray areas = c.filter(server.data("maps_hotAreas"), "hosDistId");
            areas.forEach(a -> a.getAsJsonObject().addProperty("depsLayout", server.host + a.getAsJsonObject().get("depsLayout").getAsString()));
            return areas;
        });
        server.onPath("/hotarea/(\\w+)\\.png", c -> new HospitalServer.Raw(HospitalServer.picture(c.groups.get(0)), "image/png"));
        server.on("20002/044", c -> ContentEndpoints.containing(c.filter(server.data("maps_clinics"), "hosDistId"),
                "deptMergeName", c.str("deptName")));
        // a building's navigation config (io_navi.json of its map data), its place search and route services on this server
        server.on("navi/building", c -> {
            String bdid = c.need("bdid", "没有建筑");
            for (JsonElement e : server.data("maps_buildings")) {
                JsonObject b = e.getAsJsonObject();
                if (!bdid.equals(b.get("buildingId").getAsString())) {
                    continue;
                }
                b.addProperty("searchUrl", server.host + "navi/search");
                b.addProperty("routeService", server.host + "navi/route?");
                return new HospitalServer.Raw(b.toString());
            }
            throw new HospitalServer.Refused("没有该建筑的地图数据");
        });
        // place search: the places whose name holds the text, as a bare array
        server.on("navi/search", c -> new HospitalServer.Raw(ContentEndpoints.containing(server.data("maps_pois"), "text",
                c.str("text") == null ? "\u0000" : c.str("text")).toString()));
        // route: the bus lines whose first stop is within 2 km of the start and last stop within 2 km of the stop, each a
        // plan of a walk to the first stop and the ride; none when no line serves the two points
        server.on("navi/route", c -> {
            double sx = Double.parseDouble(c.need("startx", "没有起点")), sy = Double.parseDouble(c.need("starty", "没有起点"));
            double ex = Double.parseDouble(c.need("stopx", "没有终点")), ey = Double.parseDouble(c.need("stopy", "没有终点"));
            JsonArray plans = new JsonArray();
            for (JsonElement e : server.data("maps_busLines")) {
                JsonObject line = e.getAsJsonObject(), from = line.getAsJsonObject("from"), to = line.getAsJsonObject("to");
                double walk = meters(sx, sy, from), ride = meters(from.get("lon").getAsDouble(), from.get("lat").getAsDouble(), to);
                if (walk > 2000 || meters(ex, ey, to) > 2000) {
                    continue;
                }
                JsonObject bus = new JsonObject();
                bus.addProperty("name", line.get("name").getAsString());
                bus.addProperty("type", line.get("type").getAsString());
                bus.add("departure_stop", stop(from));
                bus.add("arrival_stop", stop(to));
                bus.addProperty("polyline", at(from) + ";" + at(to));
                bus.addProperty("line_color", line.get("line_color").getAsString());
                JsonObject walking = new JsonObject();
                walking.addProperty("distance", (int) walk);
                walking.addProperty("duration", (int) (walk / 1.2));
                walking.add("steps", new JsonArray());
                JsonObject segment = new JsonObject();
                segment.add("walking", walking);
                JsonObject buslines = new JsonObject();
                buslines.add("buslines", new JsonArray());
                buslines.getAsJsonArray("buslines").add(bus);
                segment.add("bus", buslines);
                JsonObject transit = new JsonObject();
                transit.addProperty("cost", 2);
                transit.addProperty("duration", (int) (walk / 1.2 + ride / 6));
                transit.addProperty("distance", (int) (walk + ride));
                transit.addProperty("walking_distance", (int) walk);
                transit.add("segments", new JsonArray());
                transit.getAsJsonArray("segments").add(segment);
                JsonObject plan = new JsonObject();
                plan.addProperty("routetype", 1);
                plan.addProperty("routeLable", plans.size() == 0 ? "推荐" : "备选");
                plan.add("startpoint", point(sx, sy));
                plan.add("endpoint", point(ex, ey));
                plan.add("transit", transit);
                plans.add(plan);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("routes", new JsonArray());
            if (plans.size() > 0) {
                answer.getAsJsonArray("routes").add(plans);
            }
            return new HospitalServer.Raw(answer.toString());
        });
    }

    private static double meters(double lon, double lat, JsonObject p) {
        double dx = (lon - p.get("lon").getAsDouble()) * 111320 * Math.cos(Math.toRadians(lat));
        double dy = (lat - p.get("lat").getAsDouble()) * 110540;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static String at(JsonObject p) {
        return p.get("lon").getAsString() + "," + p.get("lat").getAsString();
    }

    private static JsonObject stop(JsonObject p) {
        JsonObject s = new JsonObject();
        s.addProperty("name", p.get("name").getAsString());
        s.addProperty("location", at(p));
        return s;
    }

    private static JsonObject point(double lon, double lat) {
        JsonObject p = new JsonObject();
        p.addProperty("lon", lon);
        p.addProperty("lat", lat);
        return p;
    }
}
