/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `maps`, with its data in data/maps.json. */
package hospital.server;

final class MapsEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "maps";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
