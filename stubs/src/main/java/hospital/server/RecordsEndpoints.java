/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `records`, with its data in data/records.json. */
package hospital.server;

final class RecordsEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "records";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
