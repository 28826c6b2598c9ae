package com.alrovio.kb.server;

/** Clients: client list, record, notes, attachments, reminders, import and insured persons endpoints of the stand-in backend. */
class ClientApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
