/*
 * Three no-argument actions, zoomIn, zoomOut and fit, that any implementing class must provide.
 */
package mf.hmy.pixeldrawing.models;

public interface Zoom {
    void zoomIn();

    void zoomOut();

    void fit();
}
