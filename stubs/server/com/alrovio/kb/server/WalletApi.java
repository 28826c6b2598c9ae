package com.alrovio.kb.server;

/** Wallet: balance and history, withdrawal, transfer, team withdrawal, payment password, certification endpoints of the stand-in backend. */
class WalletApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
