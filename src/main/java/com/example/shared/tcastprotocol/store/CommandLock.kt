package com.example.shared.tcastprotocol.store

/** Empty object whose identity serves as the command lock. */
class CommandLock
