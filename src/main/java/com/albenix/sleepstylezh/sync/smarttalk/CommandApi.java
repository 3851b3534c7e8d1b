package com.albenix.sleepstylezh.sync.smarttalk;

import h.c0;
import h.e0;

public interface CommandApi
{
    @k.r.o("https://www.devicecloud.example/api/command/next")
    c.c.b.b.a.t<e0> fetchNextCommand(@k.r.i_2("Authorization") String key, @k.r.a_2 c0 payload);

    @k.r.o("https://www.devicecloud.example/api/command/result")
    c.c.b.b.a.t<e0> submitCommandResult(@k.r.i_2("Authorization") String key, @k.r.a_2 c0 payload);
}
