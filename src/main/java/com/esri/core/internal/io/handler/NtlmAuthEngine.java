/*
 * Implements HttpClient's NTLMEngine, which produces the NTLM type 1 (negotiate) message and the
 * type 3 (authenticate) message. The type 3 message is built from the user's credentials, domain
 * and workstation plus the challenge the server sent back.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

public class NtlmAuthEngine
  implements NTLMEngine
{
  static
  {
    fixHelper.fixfunc(new int[] { 3732, 3733, 3734 });
  }

  private static final int NTLM_FLAGS = -1610055676;
  private static final String DOMAIN_REQUIRED_MESSAGE = "NTLM authentication requires a non-null domain to be specified";

  public NtlmAuthEngine()
  {
  }

  public native String generateType1Msg(String domain, String workstation)
    throws NTLMEngineException;

  public native String generateType3Msg(String username, String password, String domain, String workstation, String challenge)
    throws NTLMEngineException;
}
