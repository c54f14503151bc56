/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `maps`, with its data in data/maps.json. */
package hospital.server;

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
        // a campus' hot areas; the clinics of a campus whose name holds the text asked
        server.on("20002/010", c -> c.filter(server.data("maps_hotAreas"), "hosDistId"));
        server.on("20002/044", c -> ContentEndpoints.containing(c.filter(server.data("maps_clinics"), "hosDistId"),
                "deptMergeName", c.str("deptName")));
        // whether a position lies inside a floor's bounds
        server.on("20002/002", c -> {
            JsonObject f = ContentEndpoints.one(server.data("maps_floors"), "floorId", c.need("floorId", "请选择楼层"), "楼层不存在");
            double lon = Double.parseDouble(c.need("lon", "没有位置")), lat = Double.parseDouble(c.need("lat", "没有位置"));
            return lon >= f.get("minLon").getAsDouble() && lon <= f.get("maxLon").getAsDouble()
                    && lat >= f.get("minLat").getAsDouble() && lat <= f.get("maxLat").getAsDouble();
        });
    }
}
