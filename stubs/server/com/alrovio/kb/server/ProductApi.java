package com.alrovio.kb.server;

/** Products: hot and new products, product detail, premium calculator, library, compare, collection endpoints of the stand-in backend. */
class ProductApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // the endpoints of this area come with its issue
    }
}
