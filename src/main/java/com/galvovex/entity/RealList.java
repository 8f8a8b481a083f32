package com.galvovex.entity;

/** One line of the live call list (实时叫号): a checked-in visit, as the queue list gives it, with its room's number now called. */
public class RealList extends QueueBean {
}
