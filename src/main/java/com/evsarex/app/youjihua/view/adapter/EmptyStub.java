/*
 * Declares an empty package-private class with no members.
 */
package com.evsarex.app.youjihua.view.adapter;

class EmptyStub {
}
