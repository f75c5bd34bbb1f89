package com.torsavan.provider.net

// Endpoints that take the token as their first parameter give it the default value
// getParamDao().getValue("Token"), so callers may leave the token out.
interface ProviderApi {
}
