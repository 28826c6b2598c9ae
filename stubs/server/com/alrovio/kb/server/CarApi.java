package com.alrovio.kb.server;

/** Car insurance: car clients, car detail and record, expiry reminders, renewal information endpoints of the stand-in backend. */
class CarApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
