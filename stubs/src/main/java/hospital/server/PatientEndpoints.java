/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `patient`, with its data in data/patient.json. */
package hospital.server;

final class PatientEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "patient";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
