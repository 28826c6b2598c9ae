package com.alrovio.kb.server;

/** Work plans and logs: day, week and month plans, subordinates' logs, comments and read marks endpoints of the stand-in backend. */
class WorkLogApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
