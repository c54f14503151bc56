/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `foundation`, with its data in data/foundation.json. */
package hospital.server;

final class FoundationEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "foundation";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
