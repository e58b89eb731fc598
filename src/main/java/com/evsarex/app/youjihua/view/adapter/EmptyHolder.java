/*
 * Declares a class with no fields or methods.
 */
package com.evsarex.app.youjihua.view.adapter;

class EmptyHolder {
}
