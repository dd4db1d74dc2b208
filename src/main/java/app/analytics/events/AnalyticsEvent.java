/*
 * Marker type with no members, implemented by the analytics event classes.
 */
package app.analytics.events;

public interface AnalyticsEvent {}
