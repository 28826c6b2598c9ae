package com.alrovio.kb.server;

/** Policies: policy search and detail, annual policy check and analysis, renewals due endpoints of the stand-in backend. */
class PolicyApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
