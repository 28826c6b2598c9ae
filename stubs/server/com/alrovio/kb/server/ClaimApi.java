package com.alrovio.kb.server;

/** Claims and sales tools: claim knowledge and guides, contact points, hospitals and branches, tool tables endpoints of the stand-in backend. */
class ClaimApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
