// Stand-in for the Pangle UROI ad-statistics SDK's entry class, which no registry serves. The app only
// takes its class lock while a report is handed over; the stand-in has no server to report to.
package unnamed;

public final class UroiSdk {
    private UroiSdk() {
    }
}
