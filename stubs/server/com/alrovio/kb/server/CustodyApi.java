package com.alrovio.kb.server;

/** Policy custody (保单托管): holders, their policies, new records, detail and edit endpoints of the stand-in backend. */
class CustodyApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
