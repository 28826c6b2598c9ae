package com.alrovio.kb.server;

/** Team and results: results, settlement and commissions, team, team policies, referral statistics endpoints of the stand-in backend. */
class TeamApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
