/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `legacy`, with its data in data/legacy.json. */
package hospital.server;

final class LegacyEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "legacy";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
