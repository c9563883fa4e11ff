package net.youmi.android.core.task;

/**
 * Stand-in for the ad SDK's extra data of a task; nothing here reads one.
 */
public class TaskExtra {
}
