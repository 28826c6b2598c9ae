package com.alrovio.kb.server;

/** Plan books: make a plan book, my plan books, plan book detail and clauses, business card endpoints of the stand-in backend. */
class PlanBookApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
